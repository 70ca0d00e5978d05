package symelin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

//------------------------------------------------------------------------
//-----------------------------------------------------------------------
//
//	Classe : FichierDonFichierString
//	=========================
/**
 *  Description d'un Fichier données string
 *
 */
public class FichierDonFichierString extends FichierDonFichier
	{

	//	---------------------
	//	METHODES (Construction)
	//	---------------------

		public FichierDonFichierString(String nomfichier)
											throws ExceptAtlas

			{
			type='s';
			File fichier = new File (nomfichier);
			char[] tc = new char [100];
			DataInputStream canal = null;
			nom = nomfichier;
			this.nomfichier = nomfichier;
			try
				{

				// Only a missing file gets this message; read and format errors arrive through the
				// catches below.
				if (fichier.exists())
					{
					// Ouverture du fichier
					canal = new DataInputStream(
													new BufferedInputStream(
													new FileInputStream(nomfichier)));
					
					// Lecture du type de fichier 8 x 2 = 16 octets
					for (int i=0; i<8; i++) tc[i]=canal.readChar();
					String s = String.copyValueOf(tc,0,8);
					// readChar takes two big-endian bytes per character. Only a file whose first 8
					// characters read exactly "atlasdon" goes further.
					if (s.compareTo("atlasdon")!=0)
						throw new ExceptAtlas ("FichierDon","Format fichier",
								 				"le fichier "+nomfichier+" de votre projet n'est pas de type données");
					// Lecture du nom 15 x 2 = 30
					int l = 0;
					for (int i=0; i<15; i++)
						{
						tc[i]=canal.readChar();
						// l ends on the last non-blank character, so trailing blanks are cut. A
						// name of 15 blanks keeps a single blank.
						if (tc[i]!=' ') l=i;
						}
					nom=String.copyValueOf(tc,0,l+1);
					// Lecture du type de fichier
					type = canal.readChar();
					// Lecture du nombre de variables
					nbvar = canal.readInt();
					// Lecture du nombre de valeurs
					nbval = canal.readInt();
					// Remplissage de la table de variables
					tabvar = new Variable[nbvar];
					// The header is 56 bytes plus 122 per variable. Each char is two bytes, so
					// 8+15+1 chars and two ints give 16+30+2+8, and each variable's 8+50+1 chars
					// plus one int give 122. With three variables the data start at byte 422.
					indextabvar = new Hashtable();
					// Calcul taille entete
					taille_entete = 16+30+2+4+4+nbvar*(16+100+2+4);
					// Lecture description des variables
					String [] nomv = new String[nbvar];
					String [] nomlv = new String[nbvar];
					char [] typev = new char[nbvar];
					int [] tailv = new int[nbvar];
					int [] deptaille = new int[nbvar];
					for (int i=0; i<nbvar; i++)
						{

						// Lecture du nom de la variable
						l = 0;
						for (int j=0; j<8; j++)
							{
							tc[j]=canal.readChar();
							if (tc[j]!=' ') l=j;
							}
						nomv[i] = String.copyValueOf(tc,0,l+1);
						// Lecture du nom long de la variable
						l = 0;
						for (int j=0; j<50; j++)
							{
							tc[j]=canal.readChar();
							if (tc[j]!=' ') l=j;
							}
						nomlv[i] = String.copyValueOf(tc,0,l+1);
						// Lecture du type  de la variable
						typev[i] = canal.readChar();
						// Lecture taille pour le double ou nombre de caractères pour le caractere
						tailv[i] = canal.readInt();
						// Calcul du deplacement en octets depuis le debut d'un record
						deptaille[i] = taille_enreg;
						// Mise a jour de la taille d'un enregistrement
						switch (typev[i]) {
								// The offset saved just above is the record size before this
								// variable, so offsets follow file order. 'C' and 'I' take tailv
								// characters of two bytes each; 'E' and 'D' always take four bytes
								// whatever tailv holds. Starting from 0, a 'C' of size 5 then a
								// 'D' give offsets 0 and 10 and a 14-byte record.
								case 'C' : taille_enreg+=tailv[i]*2;
														break;
								case 'E' :
								case 'D' : taille_enreg+=4;
														break;
								case 'I' :
										taille_enreg+=tailv[i]*2;
										break;
								// An unknown type code stops the load before any Variable is
								// built; the finally below closes the stream.
								default : throw new ExceptAtlas ("FichierDon","Format des données",
								 	"Le type de la variable "+String.valueOf(i)+" du fichier "+nomfichier+" est incorect");
							}
						}
					// Fermeture du fichier
					canal.close();
					// creation de la description de chaque variable
					for (int i=0; i<nbvar; i++)
						{
						switch (typev[i]) {
								case 'C' :
									tabvar[i]= new Variable (this,nomv[i],nomlv[i],'C',tailv[i],nbval,deptaille[i]);
									break;
								case 'E' :
									tabvar[i]= new Variable (this,nomv[i],nomlv[i],'E',tailv[i],nbval,deptaille[i]);
									break;
								case 'D' :
									tabvar[i]= new Variable (this,nomv[i],nomlv[i],'D',tailv[i],nbval,deptaille[i]);
									break;
								case 'I' :
									tabvar[i]= new Variable (this,nomv[i],nomlv[i],'I',tailv[i],nbval,deptaille[i]);
									break;
								default : throw new ExceptAtlas ("FichierDon","Format des données",
								 	"Le type de la variable "+String.valueOf(i)+" du fichier "+nomfichier+" est incorect");
								}
						// Names map to their index in tabvar. If two variables share a name, the
						// later index replaces the earlier one.
						indextabvar.put(tabvar[i].getNom(),new Integer(i));
						}
					}
				else
					throw new ExceptAtlas ("FichierDon","Recherche fichier",
							 				"Le fichier "+nomfichier+" de votre projet n'existe pas");
				}
				catch (EOFException eof)
					{
					// A file shorter than its declared header ends here. This catch must stay
					// ahead of the IOException one, since EOFException is a subclass and would
					// otherwise be reported as a plain read error.
					throw new ExceptAtlas ("FichierDon","Format fichier",
							 				"Fichier "+nomfichier+" : fin de fichier anormale");
					}
				catch (IOException exio)
					{
					throw new ExceptAtlas ("FichierDon","Erreur Ouverture/Lecture",
							 				"Fichier "+nomfichier+" : "+exio.toString());
					}
				catch (NumberFormatException ex)
					{
					throw new ExceptAtlas ("FichierDon","Format des données",
							 				"Fichier "+nomfichier+" : "+ex.toString());
					}
				catch (ExceptAtlas ex)
					{
					// Rethrown unchanged so the messages built above are not wrapped again by the
					// catch-all below.
					throw ex;
					}
				catch (Exception ex)
					{
					// Anything else ends here, such as a negative variable count that makes the
					// array allocations fail.
					ex.printStackTrace();
					throw new ExceptAtlas ("FichierDon","Autre Exception",
							 				"Fichier "+nomfichier+" : "+ex.toString());
					}
				finally
					{
					// Fermeture du fichier aussi quand la lecture s'arrete sur une erreur
					try { if (canal!=null) canal.close(); } catch (IOException exio) { }
					}

			}
			
			// Construction a partir d'un repertoire et d'un nom de fichier
			public  FichierDonFichierString(String dir, String nomfichier)
											throws ExceptAtlas

			{	type='s';
				// Reads the same layout as the one-argument constructor, with the path built from
				// dir and nomfichier.
				logger.debug(dir+nomfichier);
				File fichier = new File (dir+"/"+nomfichier);
				char[] tc = new char [100];
				DataInputStream canal = null;
				nom = nomfichier;
				this.nomfichier = dir+"/"+nomfichier;
				try
					{

					if (fichier.exists())
						{
						// Ouverture du fichier
						canal = new DataInputStream(
														new BufferedInputStream(
														new FileInputStream(dir+"/"+nomfichier)));
						
						// Lecture du type de fichier 8 x 2 = 16 octets
						for (int i=0; i<8; i++) tc[i]=canal.readChar();
						String s = String.copyValueOf(tc,0,8);
						if (s.compareTo("atlasdon")!=0)
							throw new ExceptAtlas ("FichierDon","Format fichier",
									 				"le fichier "+nomfichier+" de votre projet n'est pas de type données");
						// Lecture du nom 15 x 2 = 30
						int l = 0;
						for (int i=0; i<15; i++)
							{
							tc[i]=canal.readChar();
							if (tc[i]!=' ') l=i;
							}
						nom=String.copyValueOf(tc,0,l+1);
						// Lecture du type de fichier
						type = canal.readChar();
						// Lecture du nombre de variables
						nbvar = canal.readInt();
						// Lecture du nombre de valeurs
						nbval = canal.readInt();
						// Remplissage de la table de variables
						tabvar = new Variable[nbvar];
						indextabvar = new Hashtable();
						// Calcul taille entete
						taille_entete = 16+30+2+4+4+nbvar*(16+100+2+4);
						// Lecture description des variables
						String [] nomv = new String[nbvar];
						String [] nomlv = new String[nbvar];
						char [] typev = new char[nbvar];
						int [] tailv = new int[nbvar];
						int [] deptaille = new int[nbvar];
						for (int i=0; i<nbvar; i++)
							{

							// Lecture du nom de la variable
							l = 0;
							for (int j=0; j<8; j++)
								{
								tc[j]=canal.readChar();
								if (tc[j]!=' ') l=j;
								}
							nomv[i] = String.copyValueOf(tc,0,l+1);
							// Lecture du nom long de la variable
							l = 0;
							for (int j=0; j<50; j++)
								{
								tc[j]=canal.readChar();
								if (tc[j]!=' ') l=j;
								}
							nomlv[i] = String.copyValueOf(tc,0,l+1);
							// Lecture du type  de la variable
							typev[i] = canal.readChar();
							// Lecture taille pour le double ou nombre de caractères pour le caractere
							tailv[i] = canal.readInt();
							// Calcul du deplacement en octets depuis le debut d'un record
							deptaille[i] = taille_enreg;
							// Mise a jour de la taille d'un enregistrement
							switch (typev[i]) {
									case 'C' : taille_enreg+=tailv[i]*2;
															break;
									case 'E' :
									case 'D' : taille_enreg+=4;
															break;
									case 'I' :
											taille_enreg+=tailv[i]*2;
											break;
									default : throw new ExceptAtlas ("FichierDon","Format des données",
									 	"Le type de la variable "+String.valueOf(i)+" du fichier "+nomfichier+" est incorect");
								}
							}
						// Fermeture du fichier
						canal.close();
						// creation de la description de chaque variable
						for (int i=0; i<nbvar; i++)
							{
							switch (typev[i]) {
									case 'C' :
										tabvar[i]= new Variable (this,nomv[i],nomlv[i],'C',tailv[i],nbval,deptaille[i]);
										break;
									case 'E' :
										tabvar[i]= new Variable (this,nomv[i],nomlv[i],'E',tailv[i],nbval,deptaille[i]);
										break;
									case 'D' :
										tabvar[i]= new Variable (this,nomv[i],nomlv[i],'D',tailv[i],nbval,deptaille[i]);
										break;
									case 'I' :
										tabvar[i]= new Variable (this,nomv[i],nomlv[i],'I',tailv[i],nbval,deptaille[i]);
										break;
									default : throw new ExceptAtlas ("FichierDon","Format des données",
								 	"Le type de la variable "+String.valueOf(i)+" du fichier "+nomfichier+" est incorect");
									}
							indextabvar.put(tabvar[i].getNom(),new Integer(i));
							}
						}
					else
						throw new ExceptAtlas ("FichierDon","Recherche fichier",
								 				"Le fichier "+nomfichier+" de votre projet n'existe pas");
					}
					catch (EOFException eof)
						{
						throw new ExceptAtlas ("FichierDon","Format fichier",
								 				"Fichier "+nomfichier+" : fin de fichier anormale");
						}
					catch (IOException exio)
						{
						exio.printStackTrace();
						throw new ExceptAtlas ("FichierDon","Erreur Ouverture/Lecture",
								 				"Fichier "+nomfichier+" : "+exio.toString());
						}
					catch (NumberFormatException ex)
						{
						throw new ExceptAtlas ("FichierDon","Format des données",
								 				"Fichier "+nomfichier+" : "+ex.toString());
						}
					catch (ExceptAtlas ex)
						{
						throw ex;
						}
					catch (Exception ex)
						{
						ex.printStackTrace();
						throw new ExceptAtlas ("FichierDon","Autre Exception",
								 				"Fichier "+nomfichier+" : "+ex.toString());
						}
					finally
						{
						// Fermeture du fichier aussi quand la lecture s'arrete sur une erreur
						try { if (canal!=null) canal.close(); } catch (IOException exio) { }
						}
							
			}



	//	---------------------
	//	METHODES
	//	---------------------
	@Override
	protected InputStream getInputStream() throws IOException
		{
		// Each call opens a new stream from the start of the file, header included.
		return new FileInputStream(nomfichier);
		}

	}
